/*
 * Checks that a BaseConfig subclass, when created as a Spring bean, reads its fields from stored
 * config entries under its prefix. It also checks that the bean writes defaults back for the
 * fields that have no stored entry. Each test runs in a transaction that Spring rolls back
 * afterwards, so keys stored here do not reach other tests.
 */
package cn.elrotec.base;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.elrotec.base.annotation.ConfigIgnore;
import cn.elrotec.base.annotation.ConfigKey;
import cn.elrotec.base.annotation.Configer;
import cn.elrotec.base.config.BaseConfig;
import cn.elrotec.base.service.ConfigService;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
class BaseConfigTest {

    /** A caller's config object. */
    @Configer(prefix = "shop")
    public static class ShopConfig extends BaseConfig {
        private static final Logger log = LoggerFactory.getLogger(ShopConfig.class);
        String title = "My Shop";
        @ConfigKey("page.size")
        int pageSize = 20;
        Character grade;
        @ConfigIgnore
        String session = "not kept";
    }

    @Autowired
    ConfigService configService;
    @Autowired
    AutowireCapableBeanFactory beanFactory;

    @Test
    void storedValuesAreReadBeforeDefaultsAreSaved() {
        configService.set("shop.title", "Stored Shop");
        ShopConfig config = beanFactory.createBean(ShopConfig.class);
        assertEquals("Stored Shop", config.title);
        // The exact map shows what is kept. title comes from storage, and pageSize is saved under
        // its @ConfigKey name with the value 20. The null grade, the ignored session and the
        // static log field are all absent.
        assertEquals(Map.of("shop.title", "Stored Shop", "shop.page.size", "20"), configService.map("shop"));

        configService.set("shop.page.size", "50");
        // load() reads storage again, so the changed value reaches the live object.
        config.load();
        assertEquals(50, config.pageSize);
    }
}
