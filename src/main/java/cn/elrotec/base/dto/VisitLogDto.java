/*
 * Maps a visit record to and from VisitLog. toEntity copies only ip, agent and url, so id and time
 * must be filled in elsewhere.
 */
package cn.elrotec.base.dto;

import cn.elrotec.base.entity.VisitLog;

import lombok.Data;

/**
 * 网站访问记录
 */
@Data
public class VisitLogDto extends BaseDto<VisitLog> {
	private long id;
	private String ip;
	private String agent;
	private String url;
	private String time;

	@Override
	public VisitLog toEntity() {
		VisitLog entity = new VisitLog();
		entity.setIp(ip);
		entity.setAgent(agent);
		entity.setUrl(url);
		return entity;
	}

	@Override
	public VisitLogDto fromEntity(VisitLog entity) {
		id = entity.getId();
		ip = entity.getIp();
		agent = entity.getAgent();
		url = entity.getUrl();
		// The Timestamp becomes text through the inherited format field.
		time = format.format(entity.getTime());
		return this;
	}
}
