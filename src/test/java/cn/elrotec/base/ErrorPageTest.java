/*
 * Requests the error pages over real HTTP on a random port through TestRestTemplate, instead of
 * through MockMvc. It checks that each page answers with status 200 and has its own status text in
 * the body.
 */
package cn.elrotec.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
@AutoConfigureTestDatabase
class ErrorPageTest {

    @Autowired
    TestRestTemplate rest;

    @Test
    void errorPathsAnswerWithTheirPage() {
        ResponseEntity<String> unauthorized = rest.getForEntity("/error/unauthorized", String.class);
        // The page shows 401 in its text, while the HTTP status of the reply itself is 200.
        assertEquals(HttpStatus.OK, unauthorized.getStatusCode());
        assertTrue(unauthorized.getBody().contains("401 Unauthorized"));
        // The forbidden path follows the same pattern, with 403 in the body.
        ResponseEntity<String> forbidden = rest.getForEntity("/error/forbidden", String.class);
        assertEquals(HttpStatus.OK, forbidden.getStatusCode());
        assertTrue(forbidden.getBody().contains("403 Forbidden"));
    }
}
