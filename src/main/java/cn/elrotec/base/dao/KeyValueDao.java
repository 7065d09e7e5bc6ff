/*
 * Spring Data JPA repository for KeyValue rows, adding exact-key lookup and prefix search.
 */
package cn.elrotec.base.dao;

import cn.elrotec.base.entity.KeyValue;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface KeyValueDao extends JpaRepository<KeyValue, Long> {
    @Query("select e from KeyValue e where e.key=?1")
    KeyValue get(String key);

    /**
     * Prefix match with no separator: find("mail") also returns keys like mailer.x.
     */
    @Query("select e from KeyValue e where e.key like ?1%")
    List<KeyValue> find(String key);
}
