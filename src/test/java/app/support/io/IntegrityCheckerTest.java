/*
 * Checks that verifyFileSignature, on a checker built from an empty array and given a 256-byte
 * zero signature under Robolectric's application context, returns a nonzero code rather than 0.
 */
package app.support.io;

import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntegrityCheckerTest {

    @Test
    public void unverifiedSignatureFailsWhenTheVerificationFileCannotBeOpened() {
        IntegrityChecker checker = new IntegrityChecker(new String[0]);
        assertNotEquals(0, checker.verifyFileSignature("hash", new byte[256], RuntimeEnvironment.getApplication()));
    }
}
