/*
 * Exercises the generic BaseService through a bare subclass bound to DictItem, its DTO and its
 * DAO. It covers create, partial update, find, plain, paged and filtered lists, and delete. Each
 * step reads back what the step before it wrote, inside a transaction that is rolled back at the
 * end.
 */
package cn.elrotec.base;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.elrotec.base.dao.DictItemDao;
import cn.elrotec.base.dto.DictItemDto;
import cn.elrotec.base.dto.PageResult;
import cn.elrotec.base.entity.DictItem;
import cn.elrotec.base.service.BaseService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
@AutoConfigureTestDatabase
@Transactional
class BaseServiceTest {

    /** A caller's service. */
    public static class ItemService extends BaseService<DictItem, DictItemDto, DictItemDao> {
    }

    @Autowired
    AutowireCapableBeanFactory beanFactory;

    @Test
    void createUpdateFindListAndDelete() {
        ItemService service = beanFactory.createBean(ItemService.class);
        long large = service.create(item("Large", "L")).getId();
        long small = service.create(item("Small", "S")).getId();

        DictItemDto change = new DictItemDto();
        change.setId(large);
        change.setName("Extra Large");
        // Only id and name are set, and the test expects the stored value L to survive the update,
        // so unset fields must leave the entity unchanged.
        service.update(change);
        DictItemDto found = service.find(large);
        assertEquals("Extra Large", found.getName());
        assertEquals("L", found.getValue());

        assertEquals(2, service.list().getCount());
        // Small was created last yet is expected first for arguments 0 and 1, so lists come back
        // newest first.
        assertEquals(small, service.list(0, 1).getData().get(0).getId());
        // An empty DTO used as a filter still matches both items.
        assertEquals(2, service.list(new DictItemDto(), 0, 10).getSize());
        // Only value is set here, so the code size that both items share does not narrow the
        // match, and only Small carries S.
        DictItemDto filter = new DictItemDto();
        filter.setValue("S");
        PageResult<DictItemDto> filtered = service.list(filter, 0, 10);
        assertEquals(small, filtered.getData().get(0).getId());
        assertEquals(1, filtered.getCount());

        service.delete(large);
        assertEquals(1, service.list().getCount());
    }

    private static DictItemDto item(String name, String value) {
        DictItemDto dto = new DictItemDto();
        dto.setCode("size");
        dto.setName(name);
        dto.setValue(value);
        return dto;
    }
}
