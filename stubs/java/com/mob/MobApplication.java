// Stand-in for Mob's SDK base application (a sign-in/share service, not rebuilt here): a plain Application.
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
}
