package com.dorbefen.locationmanager.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HttpResponseTest {
    @Test
    public void onlyOkCreatedAndNoContentSucceed() {
        // 202 and every other status outside these three are not success.
        for (int status : new int[] {200, 201, 204}) {
            assertEquals(true, new HttpResponse(status, "{}").isSuccess());
        }
        for (int status : new int[] {0, 202, 301, 404, 500}) {
            assertEquals(false, new HttpResponse(status, "{}").isSuccess());
        }
    }

    @Test
    public void nullBodyReadsAsEmpty() {
        // A null body is kept as an empty string.
        assertEquals("", new HttpResponse(200, null).responseText);
    }
}
