package cn.elrotec.base.service;

import cn.elrotec.base.dto.Dto;
import cn.elrotec.base.dto.PageResult;

/**
 * 业务逻辑接口 
 */
public interface IService<D extends Dto<?>> {
	/**
	 * 保存一个新创建的实体对象
	 * @param dto
	 * @return
	 */
	public D create(Dto<?> dto);
	/**
	 * 更新一个实体对象
	 * @param dto
	 * @return
	 */
	public Dto<?> update(Dto<?> dto);
	/**
	 * 查询一个实体对象
	 * @param id
	 * @return
	 */
	public Dto<?> find(Long id);
	/**
	 * 删除一个实体对象
	 * @param id
	 */
	public void delete(Long id);
	/**
	 * 列出所有的实体对象
	 * @return
	 */
	public PageResult<D> list();
	/**
	 * 分页列出实体对象
	 * @param page
	 * @param size
	 * @return
	 */
	public PageResult<D> list(int page, int size);
	/**
	 * 按条件分页列出实体对象
	 * @param criteria
	 * @param page
	 * @param size
	 * @return
	 */
	public PageResult<D> list(D criteria, int page, int size);
}
