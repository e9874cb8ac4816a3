/*
 * Tests parcel rebuilding through the app's creators, the user agent built by a component runtime,
 * and the optional version lookup. The parcel tests write with SafeParcelWriter, rewind to
 * position 0 and read back, checking nesting, field order, unknown and absent fields, and an
 * overrun size. The user agent tests depend on the process-wide HeartBeatController set, which
 * unregister empties after each test so that a registered version cannot leak into the next one.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.converter.zac;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.KotlinVersion;

import app.parcel.ZaaParcelCreator;
import app.parcel.ZacParcelCreator;
import app.version.HeartBeatController;
import app.version.LibraryVersion;
import app.version.LibraryVersionComponent;
import app.version.LibraryVersionHelper;
import app.version.UserAgentProvider;
import app.version.UserAgentPublisher;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    @After
    public void unregister() {
        HeartBeatController.getInstance().getRegisteredVersions().clear();
    }

    @Test
    public void nestedParcelIsRebuiltAtEveryLevel() {
        ArrayList<zac> entries = new ArrayList<>(Arrays.asList(new zac(1, "one", 1), new zac(1, "two", 2)));
        Parcel parcel = Parcel.obtain();
        new zaa(1, new StringToIntConverter(3, entries)).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The creator must rebuild the nested converter and its entries, so the checks reach down
        // to the second entry.
        zaa rebuilt = (zaa) new ZaaParcelCreator().createFromParcel(parcel);
        assertEquals(1, rebuilt.versionCode);
        assertEquals(3, rebuilt.converter.versionCode);
        assertEquals("two", rebuilt.converter.entries.get(1).key);
        assertEquals(2, rebuilt.converter.entries.get(1).value);
    }

    @Test
    public void fieldsInAnyOrderUnknownOnesSkippedAbsentOnesEmpty() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Fields are written out of id order (2, 9, then 1), and id 9 matches no field, so the
        // reader has to dispatch by id and skip the ones it does not know.
        SafeParcelWriter.writeString(parcel, 2, "key", false);
        SafeParcelWriter.writeInt(parcel, 9, 99);
        SafeParcelWriter.writeInt(parcel, 1, 5);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        zac entry = (zac) new ZacParcelCreator().createFromParcel(parcel);
        assertEquals(5, entry.versionCode);
        assertEquals("key", entry.key);
        // The value field was never written, so it keeps its default of 0.
        assertEquals(0, entry.value);

        Parcel empty = Parcel.obtain();
        // An object with a header and no fields, so every object field of the rebuilt objects
        // stays null.
        SafeParcelWriter.finishObjectHeader(empty, SafeParcelWriter.beginObjectHeader(empty));
        empty.setDataPosition(0);
        assertNull(zaa.CREATOR.createFromParcel(empty).converter);
        empty.setDataPosition(0);
        assertNull(StringToIntConverter.CREATOR.createFromParcel(empty).entries);
    }

    @Test
    public void fieldsOverrunningTheDeclaredEndAreRejected() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 7);
        SafeParcelWriter.writeInt(parcel, 3, 8);
        // Two int fields take 16 bytes, a 4-byte header and a 4-byte value each, but the size
        // stored just before start is overwritten with 12, so the second field runs past the
        // declared end.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(12);
        parcel.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> zac.CREATOR.createFromParcel(parcel));
    }

    /**
     * Builds a runtime with a direct executor, the app Context, a fixed version a/1 and one
     * computed from the Context's package name, plus the publisher. The result is split on single
     * spaces with limit -1, so empty parts are kept and stray spaces would change the count.
     */
    static List<String> userAgent() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(context, Context.class))
                .addComponent(LibraryVersionComponent.libraryVersion("a", "1"))
                .addComponent(LibraryVersionComponent.component("b", c -> ((Context) c).getPackageName()))
                .addComponent(UserAgentPublisher.getComponent())
                .build();
        return Arrays.asList(runtime.get(UserAgentProvider.class).getUserAgent().split(" ", -1));
    }

    @Test
    public void userAgentJoinsTheComponentsVersionsThenTheRegisteredOnes() {
        List<String> parts = userAgent();
        assertEquals(2, parts.size());
        // The order of the components' versions is not asserted, so the parts are sorted before
        // comparing.
        assertEquals(Arrays.asList("a/1", "b/net.elvotro.falhafez"), Arrays.asList(parts.stream().sorted().toArray()));

        // Registered outside the components, and the test requires it to come after both of their
        // versions.
        HeartBeatController.getInstance().getRegisteredVersions().add(LibraryVersion.create("c", "3"));
        parts = userAgent();
        assertEquals(3, parts.size());
        assertEquals("c/3", parts.get(2));
    }

    @Test
    public void optionalVersionIsKotlinsWhenItIsOnTheClasspath() {
        // Kotlin's standard library is on the test classpath, so the lookup must find it and
        // report KotlinVersion.CURRENT.
        assertEquals(KotlinVersion.CURRENT.toString(), LibraryVersionHelper.getOptionalVersion());
    }
}
