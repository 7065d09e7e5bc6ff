package cn.elrotec.base.service;

import cn.elrotec.base.dto.DictDto;
import cn.elrotec.base.dto.DictItemDto;

import java.util.List;
import java.util.Map;

/**
 * Item reads come from an in-memory cache built at startup and kept in step by the add, delete and
 * update calls.
 */
public interface DictService {
	/**
	 * 增加一个字典项
	 *
	 * @param dto
	 */
	DictItemDto addItem(DictItemDto dto);

	/**
	 * 删除一个字典项
	 *
	 * @param code
	 * @param id
	 */
	DictItemDto delItem(String code, long id);

	/**
	 * 更新一个字典项
	 *
	 * @param dto
	 */
	DictItemDto updateItem(DictItemDto dto);

	/**
	 * 查询一个字典项
	 *
	 * @param code
	 * @param id
	 */
	DictItemDto item(String code, long id);

	/**
	 * 查询所有字典类型
	 *
	 * @return
	 */
	List<DictDto> types();

	/**
	 * 查询一个字典下面的子项
	 *
	 * @param code
	 * @return
	 */
	List<DictItemDto> items(String code);

	/**
	 * 查询某父项下的子项
	 *
	 * @param code
	 * @param parent
	 * @return
	 */
	List<DictItemDto> items(String code, long parent);

	/**
	 * Returns the live cache map, so callers share it with every later update.
	 */
	Map<String, List<DictItemDto>> items();
}
