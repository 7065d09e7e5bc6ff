/*
 * REST endpoints under /api/dict for dictionary types and items, each handing work to DictService
 * and wrapping the outcome in SingleResult or PageResult, except the bare map returned by all.
 */
package cn.elrotec.base.controller;

import cn.elrotec.base.dto.DictDto;
import cn.elrotec.base.dto.DictItemDto;
import cn.elrotec.base.dto.PageResult;
import cn.elrotec.base.dto.ResultDto;
import cn.elrotec.base.dto.SingleResult;
import cn.elrotec.base.service.DictService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/dict")
public class DictRestController {

    @Autowired
    DictService dictService;

    /**
     * 数据字典值管理-新增
     *
     * @param dto
     * @return
     */
    @PostMapping("")
    public ResultDto create(@RequestBody DictItemDto dto) {
        SingleResult<DictItemDto> result = new SingleResult<>();
        // Whatever addItem returns becomes the response data.
        result.setData(dictService.addItem(dto));
        return result;
    }

    /**
     * 数据字典值管理-删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    public ResultDto delete(@PathVariable("id") long id) {
        SingleResult<DictItemDto> result = new SingleResult<>();
        // The first argument is passed as an empty string; only the path id selects the item, and
        // the result carries no data.
        dictService.delItem("", id);
        return result;
    }

    /**
     * 数据字典值管理-修改
     *
     * @param id
     * @param dto
     * @return
     */
    @PutMapping("/{id}")
    public ResultDto update(@PathVariable("id") long id, @RequestBody DictItemDto dto) {
        SingleResult<DictItemDto> result = new SingleResult<>();
        // The path id overwrites any id sent in the body, so the path decides which item is
        // updated.
        dto.setId(id);
        dictService.updateItem(dto);
        return result;
    }

    /**
     * 数据字典类型管理
     *
     * @return
     */
    @GetMapping("/types")
    public ResultDto type() {
        PageResult<DictDto> result = new PageResult<>();
        List<DictDto> dtos = dictService.types();
        // The whole list comes back as one page, so count and size are both its length, e.g. 7
        // types give 7 and 7.
        result.setCount(dtos.size());
        result.setSize(dtos.size());
        result.setData(dtos);
        return result;
    }

    /**
     * 通过类型，获取数据字典值列表
     *
     * @param code
     * @return
     */
    @GetMapping(value = "/values", params = "code")
    public ResultDto list(@RequestParam(name = "code") String code) {
        // Mapped only when a code query parameter is present; the items for that dictionary type
        // are listed in full, like types.
        PageResult<DictItemDto> result = new PageResult<>();
        List<DictItemDto> dtos = dictService.items(code);
        result.setCount(dtos.size());
        result.setSize(dtos.size());
        result.setData(dtos);
        return result;
    }

    /**
     * Returns the service map directly, without a result wrapper.
     */
    @GetMapping("")
    public Map<String, List<DictItemDto>> all() {
        return dictService.items();
    }
}
