/*
 * Host stand-in (Robolectric shadow) for MediaPlayer: Robolectric's player knows no media, so
 * MediaPlayer.create(context, R.raw.x) gave null. This registers a media info for the raw
 * resource first; playback itself stays Robolectric's emulation. Named in robolectric.properties.
 */
package com.beldavan.stubs;

import android.content.Context;
import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@Implements(MediaPlayer.class)
public class ShadowRawMediaPlayer extends ShadowMediaPlayer {

	@Implementation
	protected static MediaPlayer create(Context context, int resid) {
		addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + resid),
				new MediaInfo());
		return ShadowMediaPlayer.create(context, resid);
	}
}
