/*
 * Visit-log service on VisitLogDao. create stamps the current time before saving, update hands
 * back the dto without writing anything, and find wraps one stored row. The list methods all end
 * in the criteria query, which takes page numbers starting at 1.
 */
package cn.elrotec.base.service.impl;

import cn.elrotec.base.dao.VisitLogDao;
import cn.elrotec.base.dto.Dto;
import cn.elrotec.base.dto.PageResult;
import cn.elrotec.base.dto.VisitLogDto;
import cn.elrotec.base.entity.VisitLog;
import cn.elrotec.base.service.VisitLogService;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.ExampleMatcher;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class VisitLogServiceImpl implements VisitLogService {
	
	@Autowired
	private VisitLogDao visitorDao;

	/**
	 * 创建一个数据库实体
	 */
	@Override
	public VisitLogDto create(Dto<?> dto) {
		VisitLog entity = ((VisitLogDto)dto).toEntity();
		// The time comes from the server clock and replaces any time the dto carried.
		entity.setTime(new Timestamp(System.currentTimeMillis()));
		entity = visitorDao.saveAndFlush(entity);
		// fromEntity fills the caller's dto from the saved row, including its new id, and returns
		// it.
		return ((VisitLogDto)dto).fromEntity(entity);
	}

	@Override
	public void delete(Long id) {
		visitorDao.deleteById(id);
	}

	@Override
	public VisitLogDto update(Dto<?> dto) {
		// Returns the argument as given; no stored row changes.
		return (VisitLogDto)dto;
	}

	@Override
	public VisitLogDto find(Long id) {
		VisitLog entity = visitorDao.getOne(id);
		VisitLogDto dto = new VisitLogDto();
		return dto.fromEntity(entity);
	}

	@Override
	public PageResult<VisitLogDto> list() {
		// Page 1 is the first page here, so this returns at most the 1000 newest rows.
		return list(1, 1000);
	}

	@Override
	public PageResult<VisitLogDto> list(int page, int size) {
		// An empty VisitLogDto is the criteria, so no row is filtered out.
		return list(new VisitLogDto(), page, size);
	}

	@Override
	public PageResult<VisitLogDto> list(VisitLogDto criteria, int page, int size) {
		// The probe holds the criteria's fields, with matchingAny and ignored nulls; empty criteria
		// match every row.
		VisitLog probe = criteria.toEntity();
	  ExampleMatcher matcher = ExampleMatcher.matchingAny().withIgnoreNullValues();
		Example<VisitLog> example = Example.of(probe, matcher);
		PageResult<VisitLogDto> result = new PageResult<>();
		// page - 1 converts the one-based page to Spring's zero-based index; e.g. page 3, size 10
		// gives index 2, the 21st to 30th rows. Page 0 or below gives a negative index, which
		// PageRequest.of rejects with IllegalArgumentException.
		Pageable pageRequest = PageRequest.of(page-1, size, Sort.Direction.DESC, "id");
		Page<VisitLog> entityPage = visitorDao.findAll(example, pageRequest);
	  List<VisitLog> entityList = entityPage.getContent();
	  List<VisitLogDto> dtoList = new ArrayList<>(entityList.size());
	  for(VisitLog entity : entityList) {
	  		VisitLogDto dto = new VisitLogDto();
	  		dtoList.add(dto.fromEntity(entity));
	  }
	  // count is the total number of matching rows and size the number on this page.
	  result.setCount(entityPage.getTotalElements());
	  result.setSize(entityPage.getNumberOfElements());
	  result.setData(dtoList);
		return result;
	}

}
