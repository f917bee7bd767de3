package com.pridavo.baseapp;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;
import com.pridavo.baseapp.app.App;

/**
 * Host-side help that only stands in for a phone: Robolectric leaves nativeLibraryDir empty, so
 * SoLoader runs in test mode, and Fresco keeps its images in Java memory without native code.
 */
public class HostApp extends App {

	@Override
	public void onCreate() {
		SoLoader.setInTestMode();
		super.onCreate();
		Fresco.shutDown();
		Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
				.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
				.experiment().setNativeCodeDisabled(true)
				.build());
	}
}
