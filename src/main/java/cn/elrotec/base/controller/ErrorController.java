/*
 * Serves view names for the unauthorized and forbidden error pages; as a @Controller, each
 * returned string is resolved as a view, not written as the body.
 */
package cn.elrotec.base.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/error")
public class ErrorController {

    @GetMapping("/unauthorized")
    public String unauthorized() {
        return "/error/unauthorized";
    }

    @GetMapping("/forbidden")
    public String forbidden() {
        return "/error/forbidden";
    }
}
