/*
 * Runs one module outside the engine, set by system properties. media, if given, is a directory
 * whose regular files are copied into external storage under the same relative paths. module names
 * a class built from a page web view in a fresh Activity. calls lists its methods, each invoked as
 * jsmethod_<name>, and the main looper is drained after each one.
 */
package com.uzmap.pkg.uzcore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The engine's part: -Dmedia into the storage, then -Dcalls on -Dmodule built from a page. */
@RunWith(RobolectricTestRunner.class)
public class ModuleExample {

    @Test
    public void run() throws Exception {
        if (System.getProperty("media") != null) {
            Path from = Paths.get(System.getProperty("media"));
            for (Path file : (Iterable<Path>) Files.walk(from).filter(Files::isRegularFile)::iterator) {
                Path to = Environment.getExternalStorageDirectory().toPath().resolve(from.relativize(file).toString());
                Files.createDirectories(to.getParent());
                Files.copy(file, to);
            }
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Object module = Class.forName(System.getProperty("module")).getConstructor(UZWebView.class).newInstance(new UZWebView(activity));
        // The split happens only at a ; right after ): "open({max: 2}); changeGroup()" gives
        // "open({max: 2})" and " changeGroup()", whose name is trimmed and whose empty arguments
        // become {}.
        for (String call : System.getProperty("calls").split("(?<=\\));")) {
            String args = call.substring(call.indexOf('(') + 1, call.lastIndexOf(')'));
            module.getClass().getMethod("jsmethod_" + call.substring(0, call.indexOf('(')).trim(), UZModuleContext.class)
                    .invoke(module, new UZModuleContext(args.isEmpty() ? "{}" : args));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
