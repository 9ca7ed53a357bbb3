/*
 * Stand-in for the Google Play services library (analytics), which cannot be had here.
 * Only the members this game calls, with plain behaviour.
 */
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builders of hits: each hit is a map of its fields. */
public class HitBuilders {

	public static class EventBuilder {

		private final Map<String, String> hit = new LinkedHashMap<String, String>();

		public EventBuilder() {
			hit.put("&t", "event");
		}

		public EventBuilder setCategory(String category) {
			hit.put("&ec", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			hit.put("&ea", action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			hit.put("&el", label);
			return this;
		}

		public Map<String, String> build() {
			return new LinkedHashMap<String, String>(hit);
		}
	}

	public static class ScreenViewBuilder {

		public Map<String, String> build() {
			Map<String, String> hit = new LinkedHashMap<String, String>();
			hit.put("&t", "screenview");
			return hit;
		}
	}
}
