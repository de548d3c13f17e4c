/*
 * Reads the main source tree as text and checks it against the packaged app in two ways. First,
 * each class declared as extending one of the listed activity bases must be registered with the
 * package manager. Second, each app layout named through R.layout anywhere in the sources must
 * inflate without a runtime error. Paths are relative to the working directory, so the tests find
 * the sources only when run from the module root.
 */
package com.unicom.smartlife;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Every screen the sources hold is declared, and every layout they set or inflate exists and inflates. */
public class AllScreensTest extends AppTestBase {

    /**
     * try-with-resources closes the walk's stream. The list holds every .java path under
     * src/main/java, at any depth.
     */
    private static List<Path> sources() throws IOException {
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            return files.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList());
        }
    }

    @Test
    public void everyActivityIsDeclared() throws Exception {
        // Only the first matching declaration in each file counts, and only direct subclasses of
        // the listed names. A class extending some other activity of the app is not checked.
        Pattern activity = Pattern.compile("public class (\\w+) extends (MyBaseActivity|AppActivity|FragmentActivity|Activity|DetailActivity|WBShareCallBackActivity)\\b");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<String> missing = new ArrayList<String>();
        for (Path source : sources()) {
            Matcher m = activity.matcher(new String(Files.readAllBytes(source), StandardCharsets.UTF_8));
            if (m.find()) {
                // Turns the path into a class name; for example,
                // src/main/java/com/unicom/smartlife/ui/LoginActivity.java becomes
                // com.unicom.smartlife.ui.LoginActivity. This relies on forward-slash separators.
                String name = source.toString().replace("src/main/java/", "").replace(".java", "").replace('/', '.');
                try {
                    pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), name), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    missing.add(name);
                }
            }
        }
        assertTrue("not declared: " + missing, missing.isEmpty());
    }

    @Test
    public void everyLayoutTheScreensUseInflates() throws Exception {
        // The lookbehind skips android.R.layout references, so only the app's own layouts are
        // collected. The TreeSet drops duplicates and sorts the names.
        Pattern layout = Pattern.compile("(?<!android\\.)R\\.layout\\.(\\w+)");
        TreeSet<String> names = new TreeSet<String>();
        for (Path source : sources()) {
            Matcher m = layout.matcher(new String(Files.readAllBytes(source), StandardCharsets.UTF_8));
            while (m.find()) {
                names.add(m.group(1));
            }
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LayoutInflater inflater = host.getLayoutInflater();
        FrameLayout parent = new FrameLayout(host);
        for (String name : names) {
            // Reflection on the generated R.layout class maps each name to its id. A name with no
            // field throws NoSuchFieldException, and the test fails.
            int id = (Integer) R.layout.class.getField(name).get(null);
            try {
                // With attachToRoot false, the parent supplies only layout params, so nothing is
                // added to it.
                inflater.inflate(id, parent, false);
            } catch (RuntimeException e) {
                fail(name + " does not inflate: " + e);
            }
        }
        // The count check confirms that the scan found sources at all, since an empty scan would
        // otherwise pass.
        assertTrue(names.size() > 150);
    }
}
