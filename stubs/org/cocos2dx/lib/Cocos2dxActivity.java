/* Stand-in for the cocos2d-x engine's Cocos2dxActivity (the engine is not in this source):
 * only the members that the project calls. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();

	/** There is no GL thread here: the runnable runs at once. */
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
