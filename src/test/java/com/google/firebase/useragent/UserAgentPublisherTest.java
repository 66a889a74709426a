/*
 * Checks how DefaultUserAgentPublisher joins name/version pairs from its injected set and from the
 * global registry into one space-separated string. It also checks that KotlinDetector reports a
 * three-part numeric version.
 */
package com.google.firebase.useragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.platforminfo.UserAgentPublisher;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UserAgentPublisherTest {
    private static LibraryVersion version(String name, String version) {
        return new LibraryVersion() {
            @Override
            public String getLibraryName() {
                return name;
            }

            @Override
            public String getVersion() {
                return version;
            }
        };
    }

    @Test
    public void registeredComponentJoinsEntriesWithSingleSpaces() {
        // The order of entries in the set is not fixed, so the entries are compared as a set.
        String userAgent = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.intoSet(version("x", "1"), LibraryVersion.class),
                Component.intoSet(version("y", "2"), LibraryVersion.class),
                DefaultUserAgentPublisher.component()).get(UserAgentPublisher.class).getUserAgent();
        // split with limit -1 keeps empty strings, so a stray or doubled space would add an empty
        // entry and break the equality.
        assertEquals(new HashSet<>(Arrays.asList("x/1", "y/2")),
                new HashSet<>(Arrays.asList(userAgent.split(" ", -1))));
        // x/1 and y/2 with one space between them give 3 + 1 + 3 = 7 characters.
        assertEquals(7, userAgent.length());
    }

    @Test
    public void emptySetAndEmptyRegistryGiveEmptyString() {
        assertEquals("", new DefaultUserAgentPublisher(Collections.emptySet(), new GlobalLibraryVersionRegistrar()).getUserAgent());
    }

    @Test
    public void registryEntriesAreAppended() {
        // getRegisteredVersions is package-private, and this test, being in the same package,
        // overrides it to supply one registry entry.
        GlobalLibraryVersionRegistrar registry = new GlobalLibraryVersionRegistrar() {
            @Override
            Set<LibraryVersion> getRegisteredVersions() {
                return Collections.singleton(version("g", "9"));
            }
        };
        // The injected set's entries come first and the registry's entries follow.
        assertEquals("x/1 g/9",
                new DefaultUserAgentPublisher(Collections.singleton(version("x", "1")), registry).getUserAgent());
    }

    @Test
    public void kotlinDetectorReportsTheRuntimeVersion() {
        assertTrue(KotlinDetector.detectVersion().matches("\\d+\\.\\d+\\.\\d+"));
    }
}
