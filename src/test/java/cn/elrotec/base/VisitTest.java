/*
 * Checks visit recording through POST /visit and the reads offered by VisitLogService. The first
 * test sends three visits that differ only in client address and expects just the two non-local
 * ones to be stored. The second creates three records through the service and checks ordering,
 * paging, lookup by id, filtering and deletion. Both tests run in rolled-back transactions, so the
 * counts see only rows added in that test.
 */
package cn.elrotec.base;

import static org.hamcrest.Matchers.matchesPattern;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.elrotec.base.dao.VisitLogDao;
import cn.elrotec.base.dto.PageResult;
import cn.elrotec.base.dto.VisitLogDto;
import cn.elrotec.base.service.VisitLogService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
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
class VisitTest {

    @Autowired
    MockMvc mvc;
    @Autowired
    VisitLogDao visitLogDao;
    @Autowired
    VisitLogService visitService;

    @Test
    void recordsProxiedAndRemoteVisitsButNotLocalOnes() throws Exception {
        // When X-Real-IP is present, the recorded ip comes from that header rather than the remote
        // address. The time is expected as a four-digit year, then month and day, then hours,
        // minutes and seconds.
        mvc.perform(post("/visit").header("X-Real-IP", "203.0.113.7").header("User-Agent", "test-agent")
                .contentType(MediaType.APPLICATION_JSON).content("{\"url\":\"/home\"}"))
                .andExpect(jsonPath("$.data.id").isNumber())
                .andExpect(jsonPath("$.data.ip").value("203.0.113.7"))
                .andExpect(jsonPath("$.data.agent").value("test-agent"))
                .andExpect(jsonPath("$.data.url").value("/home"))
                .andExpect(jsonPath("$.data.time", matchesPattern("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")));
        // Without the header, the request's remote address is what gets recorded.
        mvc.perform(post("/visit").with(request -> {
                    request.setRemoteAddr("192.0.2.5");
                    return request;
                }).contentType(MediaType.APPLICATION_JSON).content("{\"url\":\"/about\"}"))
                .andExpect(jsonPath("$.data.ip").value("192.0.2.5"));
        mvc.perform(post("/visit").contentType(MediaType.APPLICATION_JSON).content("{\"url\":\"/home\"}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data").doesNotExist());
        assertEquals(2, visitLogDao.count());
    }

    @Test
    void serviceReadsGiveBackWhatWasRecorded() {
        long[] ids = new long[3];
        for (int i = 0; i < ids.length; i++) {
            VisitLogDto dto = new VisitLogDto();
            dto.setUrl("/page" + i);
            ids[i] = visitService.create(dto).getId();
        }
        PageResult<VisitLogDto> all = visitService.list();
        assertEquals(3, all.getCount());
        // The record created last comes first, so visit lists are ordered newest first.
        assertEquals("/page2", all.getData().get(0).getUrl());
        // Out of three rows in newest-first order, arguments 2 and 2 are expected to return a
        // single row, /page0, which is the oldest.
        PageResult<VisitLogDto> second = visitService.list(2, 2);
        assertEquals(1, second.getSize());
        assertEquals("/page0", second.getData().get(0).getUrl());
        assertEquals("/page1", ((VisitLogDto) visitService.find(ids[1])).getUrl());
        VisitLogDto criteria = new VisitLogDto();
        criteria.setUrl("/page1");
        // The url filter is expected to match exactly one of the three records.
        assertEquals(1, visitService.list(criteria, 1, 10).getCount());

        visitService.delete(ids[1]);
        assertEquals(2, visitService.list().getCount());
    }
}
