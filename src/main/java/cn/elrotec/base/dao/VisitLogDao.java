package cn.elrotec.base.dao;

import cn.elrotec.base.entity.VisitLog;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * VisitLogDao
 *
 */
@Repository
public interface VisitLogDao extends JpaRepository<VisitLog, Long> {

}
