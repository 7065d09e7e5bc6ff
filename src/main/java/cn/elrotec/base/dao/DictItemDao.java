package cn.elrotec.base.dao;

import cn.elrotec.base.entity.DictItem;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * DictItemDao
 *
 */
@Repository
public interface DictItemDao extends JpaRepository<DictItem, Long> {

}
