/*
 * Subclasses the support library FileProvider and inherits all of its behavior unchanged.
 */
package cyvilin.com.yaomeanagernew.util;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
