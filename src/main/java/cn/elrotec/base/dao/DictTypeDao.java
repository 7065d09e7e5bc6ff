package cn.elrotec.base.dao;

import cn.elrotec.base.entity.DictType;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * DictTypeDao
 *
 */
@Repository
public interface DictTypeDao extends JpaRepository<DictType, Long> {

}
