/*
 * Checks the store's keying and queue rules on an in-process SimpleRMIImpl that Jar.store binds in
 * a new registry and that saves to a temp folder. The tests share this one store and touch
 * different items.
 */
package jalnono;

import static org.junit.jupiter.api.Assertions.*;


import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules of the store. */
class SimpleRMIImplTest {

    static SimpleRMIImpl store;

    @BeforeAll
    static void bind() throws Exception {
        store = Jar.store();
    }

    @Test
    void eventQueueGivesOldestFirstThenNull() {
        // Each write to item 138 queues its int, entry, ext and index as one comma-separated
        // string, so the first call gives 1,0,2,-1.
        store.setUPSInfoData(21, 138, 1, "", -1, 0, 2, -1, 0);
        store.setUPSInfoData(21, 138, 20, "", -1, 1, 0, 3, 0);
        assertEquals("1,0,2,-1", store.getDataString(21, 138, -1, 0));
        assertEquals("20,1,0,3", store.getDataString(21, 138, -1, 0));
        // A read takes the oldest entry, and an empty queue reads null, not the empty string.
        assertNull(store.getDataString(21, 138, -1, 0));
    }

    @Test
    void dataLongIsTheArrayIndex() {
        // The fifth argument is the array index, with -1 meaning the plain value, and the last
        // argument is the buffer, so index 3 of buffer 2 stays apart from index 3 of buffer 0.
        store.setData(21, 1929, 4, "a", 3, 0);
        store.setData(21, 1929, 5, "single", -1, 0);
        store.setData(21, 1929, 6, "other buffer", 3, 2);
        assertEquals(4, store.getDataInt(21, 1929, 3, 0));
        assertEquals("a", store.getDataString(21, 1929, 3, 0));
        assertEquals("single", store.getDataString(21, 1929, -1, 0));
        assertEquals(6, store.getDataInt(21, 1929, 3, 2));
    }

    @Test
    void extAndUpsItemsAreKeyedByEntryAndExt() {
        store.setDataIntExt(21, 1942, 2, 77, 4, 0);
        assertEquals(77, store.getDataIntExt(21, 1942, 2, 0, 4));
        // Swapping the entry and ext values finds nothing.
        assertEquals(0, store.getDataIntExt(21, 1942, 4, 0, 2));
        store.setUPSInfoData(21, 1934, 8, "", -1, 1, 5, 2, 0);
        assertEquals(8, store.getUPSInfoInt(21, 1934, 1, 5, 2, 0));
        // Index -1 is a slot of its own, apart from index 2.
        assertEquals(0, store.getUPSInfoInt(21, 1934, 1, 5, -1, 0));
    }

    @Test
    void unsetValuesReadZeroAndEmpty() {
        assertEquals(0, store.getDataInt(21, 9001, -1, 0));
        assertEquals("", store.getDataString(21, 9001, 4, 0));
        assertEquals(0L, store.getDataLong(21, 9001, 0));
        assertEquals("", store.getDataStringExt(21, 9001, 0, 0, 1));
        assertEquals(0, store.getUPSInfoInt(21, 9001, 0, 0, -1, 0));
        assertEquals(0L, store.getUPSInfoLong(21, 9001, 0, 0, 0));
        assertEquals("", store.getUPSInfoString(21, 9001, 0, 0, -1, 1));
    }

    @Test
    void settingsKeepBufferZeroAndInitWithoutCfgGivesDefaults() throws Exception {
        // Creates a second store, bound under another name in the same registry.
        SimpleRMIImpl cfg = new SimpleRMIImpl(store.url + "2");
        cfg.setData(21, 211, 90, "", -1, 0);
        // Commas, an equals sign and a newline in a string must survive the trip through the cfg
        // file.
        cfg.setData(21, 124, -1, "a, b = c\nd", -1, 0);
        cfg.setData(21, 1925, 0, "10.0.0.3", 2, 0);
        // Buffer 1 is not written to the cfg, as the last assertion shows by reading 0.
        cfg.setData(21, 500, 5, "", -1, 1);
        assertEquals(1, cfg.WriteCFG(21));

        // Without the cfg the shipped defaults come back; with it, the saved values come back.
        assertEquals(1, cfg.InitMemoryWithoutCFG(21));
        assertEquals(60, cfg.getDataInt(21, 211, -1, 0));
        assertEquals("", cfg.getDataString(21, 124, -1, 0));

        assertEquals(1, cfg.InitMemoryWithCFG(21));
        assertEquals(90, cfg.getDataInt(21, 211, -1, 0));
        assertEquals(-1, cfg.getDataInt(21, 124, -1, 0));
        assertEquals("a, b = c\nd", cfg.getDataString(21, 124, -1, 0));
        assertEquals("10.0.0.3", cfg.getDataString(21, 1925, 2, 0));
        assertEquals(0, cfg.getDataInt(21, 500, -1, 1));
    }
}
