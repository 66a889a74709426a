package com.google.firebase.p;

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
    private static f_2 version(String name, String version) {
        return new f_2() {
            @Override
            public String b() {
                return name;
            }

            @Override
            public String c() {
                return version;
            }
        };
    }

    @Test
    public void registeredComponentJoinsEntriesWithSingleSpaces() {
        String userAgent = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.intoSet(version("x", "1"), f_2.class),
                Component.intoSet(version("y", "2"), f_2.class),
                c_2.b()).get(UserAgentPublisher.class).getUserAgent();
        assertEquals(new HashSet<>(Arrays.asList("x/1", "y/2")),
                new HashSet<>(Arrays.asList(userAgent.split(" ", -1))));
        assertEquals(7, userAgent.length());
    }

    @Test
    public void emptySetAndEmptyRegistryGiveEmptyString() {
        assertEquals("", new c_2(Collections.emptySet(), new d_2()).getUserAgent());
    }

    @Test
    public void registryEntriesAreAppended() {
        d_2 registry = new d_2() {
            @Override
            Set<f_2> b() {
                return Collections.singleton(version("g", "9"));
            }
        };
        assertEquals("x/1 g/9",
                new c_2(Collections.singleton(version("x", "1")), registry).getUserAgent());
    }

    @Test
    public void kotlinDetectorReportsTheRuntimeVersion() {
        assertTrue(e_2.a().matches("\\d+\\.\\d+\\.\\d+"));
    }
}
