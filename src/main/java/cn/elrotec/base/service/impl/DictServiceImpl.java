package cn.elrotec.base.service.impl;

import cn.elrotec.base.dao.DictItemDao;
import cn.elrotec.base.dao.DictTypeDao;
import cn.elrotec.base.dto.DictDto;
import cn.elrotec.base.dto.DictItemDto;
import cn.elrotec.base.entity.DictItem;
import cn.elrotec.base.entity.DictType;
import cn.elrotec.base.service.DictService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.ExampleMatcher;
import org.springframework.stereotype.Service;

@Service
public class DictServiceImpl implements DictService {

	@Autowired
	DictItemDao itemDao;
	
	@Autowired
	DictTypeDao typeDao;
	
	/**
	 * Maps each type code to its items. Readers see consistent snapshots; changes are made one
	 * at a time.
	 */
	private Map<String, List<DictItemDto>> dict;

	/**
	 * 系统启动时候加载字典信息
	 */
	@PostConstruct
	public void init() {
		dict = new ConcurrentHashMap<>();
		List<DictType> types = typeDao.findAll();
		if (types != null && types.size() > 0) {
			for (DictType type : types) {
				DictItem probe = new DictItem();
				probe.setCode(type.getCode());
				ExampleMatcher matcher = ExampleMatcher.matching();
				Example<DictItem> example = Example.of(probe, matcher);
				List<DictItem> items = itemDao.findAll(example);
			  // Types with no items get no entry, so items(code) gives an empty list for them until
			  // an item is added.
			  if(items != null && items.size() > 0) {
			  	List<DictItemDto> dtoList = new ArrayList<>(items.size());
			  	for(DictItem item : items) {
			  		dtoList.add(new DictItemDto().fromEntity(item));
			  	}
	      	dict.put(type.getCode(), new CopyOnWriteArrayList<>(dtoList));
				}
			}
		}
	}

	/**
	 * 增加一个字典项
	 * 
	 * @param dto
	 */
	@Override
	public synchronized DictItemDto addItem(DictItemDto dto) {
		DictItem entity = dto.toEntity();
		entity = itemDao.saveAndFlush(entity);
		// The DTO is rebuilt from the saved entity so the cached copy carries the id assigned on
		// save.
		dto = dto.fromEntity(entity);
		List<DictItemDto> itemList = dict.get(dto.getCode());
		if(itemList != null) {
			itemList.add(dto);
		} else {
			itemList = new CopyOnWriteArrayList<>();
			itemList.add(dto);
			dict.put(dto.getCode(), itemList);
		}
		return dto;
	}

	/**
	 * 删除一个字典项
	 * 
	 * @param code
	 * @param id
	 */
	@Override
	public synchronized DictItemDto delItem(String code, long id) {
		DictItem item = itemDao.getOne(id);
	  if(item != null) {
	  	// The stored item's code overrides the argument, so the cache entry is found even when the
	  	// caller passes a wrong code.
	  	code = item.getCode();
	  }
	  List<DictItemDto> itemList = dict.get(code);
	  if(itemList != null) {
	  	for(DictItemDto dto : itemList) {
	  		if(dto.getId() == id) {
	  			// The loop breaks right after the remove, which avoids a
	  			// ConcurrentModificationException on the next iteration.
	  			itemList.remove(dto);
	  			break;
	  		}
	  	}
	  }
		itemDao.deleteById(id);
		return null;
	}

	/**
	 * 更新一个字典项
	 * 
	 * @param dto
	 */
	@Override
	public synchronized DictItemDto updateItem(DictItemDto dto) {
		// The cache is searched under the stored code; the updated DTO goes to its new code's list.
		DictItem entity = itemDao.getOne(dto.getId());
		String code = entity.getCode();
		entity = dto.toEntity(entity);
		dto = dto.fromEntity(entity);
		itemDao.saveAndFlush(entity);
		List<DictItemDto> itemList = dict.get(code);
		if(itemList != null) {
			for(DictItemDto item : itemList) {
	  		if(item.getId() == dto.getId()) {
	  			itemList.remove(item);
	  			// The updated DTO goes to the end of the list, so the order of items changes after
	  			// an update.
	  			dict.computeIfAbsent(dto.getCode(), k -> new CopyOnWriteArrayList<>()).add(dto);
	  			break;
	  		}
	  	}
		}
		return dto;
	}

	/**
	 * 查询一个字典项
	 * 
	 * @param code
	 * @param id
	 */
	@Override
	public DictItemDto item(String code, long id) {
		List<DictItemDto> itemList = dict.get(code);
		if(itemList != null) {
			for(DictItemDto dto : itemList) {
				if(dto.getId() == id) {
					return dto;
				}
			}
		}
		// A miss returns an empty DTO, not null.
		return new DictItemDto();
	}

	/**
	 * 查询所有字典类型
	 * 
	 * @return
	 */
	@Override
	public List<DictDto> types() {
		List<DictType> types = typeDao.findAll();
		if (types != null && types.size() > 0) {
			List<DictDto> dtos = new ArrayList<>(types.size());
			for (DictType type : types) {
				DictDto dto = new DictDto();
				dto.fromEntity(type);
				dtos.add(dto);
			}
			return dtos;
		}
		// An empty table gives an empty list.
		return new ArrayList<>();
	}

	/**
	 * 查询一个字典下面的子项
	 * 
	 * @param code
	 * @return
	 */
	@Override
	public List<DictItemDto> items(String code) {
    return dict.getOrDefault(code, new ArrayList<>());
	}

	/**
	 * 查询某父项下的子项
	 * 
	 * @param code
	 * @param parent
	 * @return
	 */
	@Override
	public List<DictItemDto> items(String code, long parent) {
		List<DictItemDto> all = dict.get(code);
		List<DictItemDto> items = null;
		if(all != null && all.size() > 0) {
			items = new ArrayList<>();
			for(DictItemDto item : all) {
				if(item.getPid() == parent) {
					items.add(item);
				}
			}
		}
	  // Returns null when the code is unknown and an empty list when no item has that parent.
	  return items;
	}

	@Override
	public Map<String, List<DictItemDto>> items() {
		return dict;
	}

}
