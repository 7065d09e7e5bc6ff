/*
 * Records a site visit: the posted VisitLogDto gets the User-Agent header and a client address,
 * then VisitLogService stores it and whatever create returns becomes the data.
 */
package cn.elrotec.base.controller;

import cn.elrotec.base.dto.Result;
import cn.elrotec.base.dto.ResultDto;
import cn.elrotec.base.dto.SingleResult;
import cn.elrotec.base.dto.VisitLogDto;
import cn.elrotec.base.service.VisitLogService;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/visit")
public class VisitRestController {

    @Autowired
    VisitLogService visitService;

    /**
     * 网站访问记录-记录
     *
     * @param request
     * @param dto
     * @return
     */
    @PostMapping("")
    public ResultDto create(HttpServletRequest request, @RequestBody VisitLogDto dto) {
        SingleResult<VisitLogDto> result = new SingleResult<>();
        dto.setAgent(request.getHeader("User-Agent"));
        // X-Real-IP, when non-blank, is taken as-is, even if it is 127.0.0.1.
        String ip = request.getHeader("X-Real-IP");
        if (StringUtils.isBlank(ip)) {
            ip = request.getRemoteAddr();
            if ("127.0.0.1".equals(ip)) {
                // 忽略本机访问记录
                return Result.success();
            }
            dto.setIp(ip);
        } else {
            dto.setIp(ip);
        }
        result.setData(visitService.create(dto));
        return result;
    }
}
