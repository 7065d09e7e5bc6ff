/*
 * Drives the dictionary HTTP API with MockMvc and checks the results against the DAOs and against
 * a freshly built DictServiceImpl. The first test walks one item through POST, PUT, GET and
 * DELETE, using the id returned by the create call. The second test starts with no types, saves
 * rows directly through the DAOs and checks that a new service instance sees them. Rollback after
 * each test keeps the empty-list checks valid.
 */
package cn.elrotec.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.elrotec.base.dao.DictItemDao;
import cn.elrotec.base.dao.DictTypeDao;
import cn.elrotec.base.dto.DictItemDto;
import cn.elrotec.base.entity.DictItem;
import cn.elrotec.base.entity.DictType;
import cn.elrotec.base.service.DictService;
import cn.elrotec.base.service.impl.DictServiceImpl;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
@AutoConfigureTestDatabase
@Transactional
class DictApiTest {

    @Autowired
    MockMvc mvc;
    @Autowired
    DictTypeDao typeDao;
    @Autowired
    DictItemDao itemDao;
    @Autowired
    AutowireCapableBeanFactory beanFactory;

    @Test
    void addUpdateDeleteAndList() throws Exception {
        String created = mvc.perform(post("/api/dict").contentType(MediaType.APPLICATION_JSON)
                .content("{\"code\":\"color\",\"name\":\"Red\",\"value\":\"r\"}"))
                .andExpect(jsonPath("$.code").value(200))
                .andReturn().getResponse().getContentAsString();
        // The new id comes back under data.id and is used in the later URLs. Reading it as Number
        // avoids depending on whether JsonPath returns Integer or Long.
        long id = JsonPath.<Number>read(created, "$.data.id").longValue();

        // The body sets only name, so the listing below still shows value r.
        mvc.perform(put("/api/dict/" + id).contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"Dark Red\"}"))
                .andExpect(jsonPath("$.code").value(200));
        mvc.perform(get("/api/dict/values").param("code", "color"))
                .andExpect(jsonPath("$.count").value(1))
                .andExpect(jsonPath("$.data[0].name").value("Dark Red"))
                .andExpect(jsonPath("$.data[0].value").value("r"));
        // The full dictionary comes back keyed by type code, and each code maps to an array of its
        // items.
        mvc.perform(get("/api/dict")).andExpect(jsonPath("$.color[0].id").value(id));

        mvc.perform(delete("/api/dict/" + id)).andExpect(jsonPath("$.code").value(200));
        mvc.perform(get("/api/dict/values").param("code", "color")).andExpect(jsonPath("$.count").value(0));
        // Confirms that the row is gone from the database itself, not just from the API listing.
        assertFalse(itemDao.existsById(id));
    }

    @Test
    void startupLoadsSavedItemsAndEmptyListsAreEmpty() throws Exception {
        mvc.perform(get("/api/dict/types")).andExpect(jsonPath("$.count").value(0));
        // An unknown code still gets count 0 and an empty data array rather than an error.
        mvc.perform(get("/api/dict/values").param("code", "none"))
                .andExpect(jsonPath("$.count").value(0))
                .andExpect(jsonPath("$.data").isEmpty());

        DictType type = new DictType();
        type.setCode("size");
        type.setName("Sizes");
        typeDao.save(type);
        DictItem item = new DictItem();
        item.setCode("size");
        item.setName("Large");
        item.setValue("L");
        itemDao.save(item);

        // This instance is built after the rows were saved directly through the DAOs, so it can
        // only know about Large by reading the database.
        DictService started = beanFactory.createBean(DictServiceImpl.class);
        assertEquals("Large", started.items("size").get(0).getName());
        DictItemDto small = new DictItemDto();
        small.setCode("size");
        // The list holds one entry and addItem runs while it is being iterated. The test expects a
        // single pass with no ConcurrentModificationException, so the list returned by items must
        // not change under its reader.
        for (DictItemDto shown : started.items("size")) {
            started.addItem(small); // another request adds while this one reads the list
        }
        // After the loop the service holds Large plus the one item that was added.
        assertEquals(2, started.items("size").size());
        mvc.perform(get("/api/dict/types")).andExpect(jsonPath("$.data[0].code").value("size"));
    }
}
