/*
 * Stand-in for the device's GPU: libGDX asks EGL whether OpenGL ES 2.0 is there, which the JVM
 * can't answer. A device that runs the game has it.
 */
package gpu;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		// Always true here, whereas AndroidGraphics queries EGL.
		return true;
	}
}
