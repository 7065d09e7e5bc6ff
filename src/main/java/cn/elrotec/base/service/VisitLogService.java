/*
 * Visit-log service offering only IService's generic CRUD and paging operations.
 */
package cn.elrotec.base.service;

import cn.elrotec.base.dto.VisitLogDto;

public interface VisitLogService extends IService<VisitLogDto> {
}
