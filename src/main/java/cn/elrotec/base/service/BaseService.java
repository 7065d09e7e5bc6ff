/*
 * Generic CRUD and paging service for an entity type E stored through a JPA repository Dao and
 * exposed as DTO type D. The constructor captures the E and D classes from the subclass's type
 * arguments, and the methods use them to create DTO instances and to look up toEntity and
 * fromEntity by reflection. create and update write through saveAndFlush and then refresh the DTO
 * from the saved entity; find and the list methods build one fresh D per entity. Every list result
 * is sorted by id, highest first, and reports both the total row count and the count on the
 * returned page.
 */
package cn.elrotec.base.service;

import cn.elrotec.base.dto.Dto;
import cn.elrotec.base.dto.PageResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.ExampleMatcher;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.JpaRepository;

public abstract class BaseService<E, D extends Dto<E>, Dao extends JpaRepository<E, Long>> implements IService<D> {

	/**
	 * The repository bean is chosen by the Dao type argument of the concrete subclass.
	 */
	@Autowired
	private Dao dao;
	
	Class<E> entityClazz;
	Class<D> dtoClazz;
	
	@SuppressWarnings("unchecked")
	public BaseService() {
		// The runtime class's direct superclass must be BaseService with concrete type arguments,
		// e.g. class X extends BaseService<User, UserDto, UserDao>; a further subclass that gives
		// no type arguments makes this cast throw ClassCastException.
		ParameterizedType type = (ParameterizedType)getClass().getGenericSuperclass();
		entityClazz = (Class<E>)type.getActualTypeArguments()[0];
		
		// Index 1 is the DTO type; the Dao type at index 2 is not captured.
		dtoClazz = (Class<D>)type.getActualTypeArguments()[1];
	}
	
	/**
	 * 创建一个数据库实体
	 */
	@SuppressWarnings("unchecked")
	@Override
	public D create(Dto<?> dto) {
		// The dto must build a new entity here; one relying on BaseDto's default gives null.
		E entity = (E)dto.toEntity();
		// saveAndFlush returns the saved instance, including any generated id, so it replaces the
		// unsaved one.
		entity = dao.saveAndFlush(entity);
		try {
			// fromEntity is looked up on dtoClazz with exactly entityClazz as parameter and
			// invoked on the incoming dto, so the result carries the saved values such as the new
			// id; on a reflection failure the trace is printed and the unrefreshed dto is
			// returned.
			dto = (Dto<?>)dtoClazz.getMethod("fromEntity", entityClazz).invoke(dto, entity);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException
				| SecurityException e) {
			e.printStackTrace();
		}
		return (D)dto;
	}

	/**
	 * 更新一个数据库实体
	 */
	@SuppressWarnings("unchecked")
	@Override
	public D update(Dto<?> dto) {
		// The row is fetched by the id the dto reports, so that id must refer to an existing
		// entity.
		E entity = dao.getOne(dto.getId());
		try {
			// Copies the dto's values onto the stored entity; a reflection failure in this step or
			// the two after it is wrapped in IllegalStateException instead of being printed as in
			// create.
			entity = (E)dtoClazz.getMethod("toEntity", entityClazz).invoke(dto, entity);
			entity = dao.saveAndFlush(entity);
			dto = (D)dtoClazz.getMethod("fromEntity", entityClazz).invoke(dto, entity);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException
				| SecurityException e) {
			throw new IllegalStateException(e);
		}
		return (D)dto;
	}

	@SuppressWarnings("unchecked")
	@Override
	public D find(Long id) {
		try {
			E entity = dao.getOne(id);
			// D needs an accessible no-argument constructor; only instantiation and access
			// failures are caught, and they make find return null.
			D dto = dtoClazz.newInstance();
			return (D)dto.fromEntity(entity);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	public void delete(Long id) {
		dao.deleteById(id);
	}

	@SuppressWarnings("unchecked")
	@Override
	public PageResult<D> list() {
		PageResult<D> result = new PageResult<>();
		try {
		  // Only the first 100 rows by descending id are returned, while count still reports the
		  // size of the whole table.
		  Pageable pageRequest = PageRequest.of(0, 100, Sort.Direction.DESC, "id");
		  Page<E> entityPage = dao.findAll(pageRequest);
		  List<E> entityList = entityPage.getContent();
		  List<D> dtoList = new ArrayList<>(entityList.size());
		  for(E entity : entityList) {
		  		D dto = dtoClazz.newInstance();
		  		dtoList.add((D) dto.fromEntity(entity));
		  }
		  result.setData(dtoList);
		  // count is the total over all pages and size the number on this page; e.g. 250 rows give
		  // count 250 and size 100.
		  result.setCount(entityPage.getTotalElements());
		  result.setSize(entityPage.getNumberOfElements());
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
				e.printStackTrace();
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public PageResult<D> list(int page, int size) {
		PageResult<D> result = new PageResult<>();
		try {
		  // page is zero-based; e.g. page 2, size 20 gives the 41st to 60th rows by descending id.
		  // A negative page or a size below 1 makes PageRequest.of throw IllegalArgumentException.
		  Pageable pageRequest = PageRequest.of(page, size, Sort.Direction.DESC, "id");
		  Page<E> entityPage = dao.findAll(pageRequest);
		  List<E> entityList = entityPage.getContent();
		  List<D> dtoList = new ArrayList<>(entityList.size());
		  for(E entity : entityList) {
		  		D dto = dtoClazz.newInstance();
		  		dtoList.add((D) dto.fromEntity(entity));
		  }
		  result.setCount(entityPage.getTotalElements());
		  result.setSize(entityPage.getNumberOfElements());
		  result.setData(dtoList);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
				e.printStackTrace();
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public PageResult<D> list(D criteria, int page, int size) {
		PageResult<D> result = new PageResult<>();
		try {
			// The probe is a fresh entity with the fields that criteria's toEntity(entity) copies onto
			// it; its non-null fields filter the rows.
			E probe = criteria.toEntity(entityClazz.newInstance());
			// matching() requires every property set on the probe to match at once.
			ExampleMatcher matcher = ExampleMatcher.matching();
			Example<E> example = Example.of(probe, matcher);
			
		  Pageable pageRequest = PageRequest.of(page, size, Sort.Direction.DESC, "id");
		  Page<E> entityPage = dao.findAll(example, pageRequest);
		  List<E> entityList = entityPage.getContent();
		  List<D> dtoList = new ArrayList<>(entityList.size());
		  for(E entity : entityList) {
		  		D dto = dtoClazz.newInstance();
		  		dtoList.add((D) dto.fromEntity(entity));
		  }
		  result.setCount(entityPage.getTotalElements());
		  result.setSize(entityPage.getNumberOfElements());
		  result.setData(dtoList);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
				e.printStackTrace();
		}
	  return result;
	}
}
