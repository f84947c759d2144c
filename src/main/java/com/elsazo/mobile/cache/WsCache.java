/*
 * Keeps one lazily created cache of practice lists; setPractices also builds an id index that
 * getPractice reads.
 */
package com.elsazo.mobile.cache;

import com.elsazo.mobile.model.Practice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WsCache {

	private List<Practice> practices;
	private Map<String, Practice> practicesById;
	private List<Practice> personalCalendars;

	private static WsCache instance;

	public static WsCache getInstance() {
		if (instance == null) {
			instance = new WsCache();
		}
		return instance;
	}

	public void setPractices(List<Practice> practices) {
		this.practices = practices;
		// Rebuilt on every call so ids from an earlier list do not linger; with duplicate ids the
		// last practice in the list wins.
		practicesById = new HashMap<String, Practice>();
		for (Practice practice : practices) {
			practicesById.put(practice.getId(), practice);
		}
	}

	public List<Practice> getPractices() {
		return practices;
	}

	/**
	 * Null until setPractices has run, or for an id that is not in the index.
	 */
	public Practice getPractice(String id) {
		return practicesById != null ? practicesById.get(id) : null;
	}

	public List<Practice> getPersonalCalendars() {
		return personalCalendars;
	}

	public void setPersonalCalendars(List<Practice> personalCalendars) {
		this.personalCalendars = personalCalendars;
	}
}
