/*
 * Plain JVM tests of bundled library pieces that need no Android classes. Each piece is built
 * directly, with anonymous classes, lambdas or a dynamic proxy standing in for its collaborators,
 * and is checked only through its public results. They cover a sorted map split between an array
 * part and an overflow part, tree traversal, value equality and clamping. They also cover per-key
 * caching, listener routing, MP4 box bounds and a reflectively invoked timing source.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** The bundled-library pieces that need no Android. */
public class LibraryPiecesTest {

    @Test
    public void smallSortedMapKeepsKeyOrderAcrossListAndOverflow() {
        // Five puts leave two entries in the array part and three in overflow, yet toString lists
        // all keys in ascending order.
        SmallSortedMap<Integer, String> map = new SmallSortedMap<>(2, null);
        for (int key : new int[] {5, 1, 4, 2, 3}) {
            map.put(key, "v" + key);
        }
        assertEquals(2, map.getArrayEntryCount());
        assertEquals("{1=v1, 2=v2, 3=v3, 4=v4, 5=v5}", map.toString());
        assertEquals("v4", map.remove(4));
        assertEquals("v1", map.remove(1));
        assertEquals(2, map.getArrayEntryCount());
        // The iterator walks 2 and then 3 in key order, and its remove drops 3, leaving 2 and 5.
        Iterator<Map.Entry<Integer, String>> it = map.entrySet().iterator();
        it.next();
        it.next();
        it.remove();
        assertEquals("{2=v2, 5=v5}", map.toString());

        // Once immutable, put, remove, setValue on an entry and the iterator's remove all throw,
        // and the contents stay as they were.
        map.makeImmutable();
        assertThrows(UnsupportedOperationException.class, () -> map.put(9, "x"));
        assertThrows(UnsupportedOperationException.class, () -> map.remove(2));
        assertThrows(UnsupportedOperationException.class, () -> map.entrySet().iterator().next().setValue("x"));
        Iterator<Map.Entry<Integer, String>> frozen = map.entrySet().iterator();
        frozen.next();
        assertThrows(UnsupportedOperationException.class, frozen::remove);
        assertEquals("{2=v2, 5=v5}", map.toString());
    }

    @Test
    public void treeIteratorVisitsLeavesLeftToRightSkippingEmptyOnes() {
        LeafNode a = new LeafNode(new byte[] {1});
        LeafNode b = new LeafNode(new byte[] {2});
        LeafNode c = new LeafNode(new byte[] {3});
        LeafNode empty = new LeafNode(new byte[0]);
        // In order the leaves are a, empty, b, empty, c; the zero-length leaves are skipped,
        // leaving a, b, c.
        TreeNode root = new BranchNode(new BranchNode(a, empty), new BranchNode(b, new BranchNode(empty, c)));
        List<LeafNode> leaves = new ArrayList<>();
        new TreeIterator(root, null).forEachRemaining(leaves::add);
        assertEquals(Arrays.asList(a, b, c), leaves);

        // A leaf given as the root is the whole sequence: one next, then hasNext is false and a
        // further next throws.
        TreeIterator single = new TreeIterator(a, null);
        assertSame(a, single.next());
        assertFalse(single.hasNext());
        assertThrows(java.util.NoSuchElementException.class, single::next);
    }

    @Test
    public void splitFileInfoChecksNullsAndComparesByValue() {
        NullPointerException e = assertThrows(NullPointerException.class, () -> new SplitFileInfo(null, "id"));
        assertEquals("Null splitFile", e.getMessage());
        e = assertThrows(NullPointerException.class, () -> new SplitFileInfo(new File("a.apk"), null));
        assertEquals("Null splitId", e.getMessage());
        SplitFileInfo info = new SplitFileInfo(new File("a.apk"), "base");
        assertEquals(new SplitFileInfo(new File("a.apk"), "base"), info);
        assertEquals(new SplitFileInfo(new File("a.apk"), "base").hashCode(), info.hashCode());
        assertNotEquals(new SplitFileInfo(new File("a.apk"), "other"), info);
        assertEquals("SplitFileInfo{splitFile=a.apk, splitId=base}", info.toString());
    }

    @Test
    public void elementArrayEqualsByContentsAndHashesLikeIt() {
        Element x = new Element();
        Element y = new Element();
        assertEquals(new ElementArray(x, y), new ElementArray(x, y));
        assertEquals(new ElementArray(x, y).hashCode(), new ElementArray(x, y).hashCode());
        // Element order counts: the same two elements swapped make an unequal array, and an empty
        // array hashes to a fixed value.
        assertNotEquals(new ElementArray(y, x), new ElementArray(x, y));
        assertEquals(528, new ElementArray().hashCode());
    }

    @Test
    public void negativeVolumeReadsAsFull() {
        VolumeState state = new VolumeState();
        // Any negative volume reads back as 1.0, while 0.25 is kept unchanged.
        state.setVolume(-0.5f);
        assertEquals(1.0f, state.getVolume(), 0f);
        state.setVolume(0.25f);
        assertEquals(0.25f, state.getVolume(), 0f);
    }

    @Test
    public void adLoaderRegistryKeepsOneLoaderPerSlot() {
        AdLoaderRegistry registry = new AdLoaderRegistry();
        PreloadedLoader<?, ?> first = registry.getOrCreateLoader(new AdSlotKey("a"), null, null, null);
        // A fresh key with the same name returns the cached loader, so slot keys compare by value.
        // A different name creates a new loader, and null remaining arguments are accepted.
        assertSame(first, registry.getOrCreateLoader(new AdSlotKey("a"), null, null, null));
        assertNotSame(first, registry.getOrCreateLoader(new AdSlotKey("b"), null, null, null));
    }

    @Test
    public void listenerForwarderSendsEachRoleToItsListenerAndNullSilencesIt() {
        List<String> calls = new ArrayList<>();
        // One dynamic proxy implements all five listener interfaces and logs each call as its
        // method name plus its arguments, if any, in Arrays.toString form.
        Object listener = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AdClickListener.class,
                AdMetadataListener.class, OverlayListener.class, AppEventListener.class, AdLifecycleListener.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                });
        ListenerForwarder forwarder = new ListenerForwarder();
        ListenerForwarder.bind(forwarder, (AdClickListener) listener, (AdMetadataListener) listener,
                (OverlayListener) listener, (AppEventListener) listener, (AdLifecycleListener) listener);
        fireAll(forwarder);
        // Each forwarder call reaches the bound listener for its role, in call order and with its
        // arguments unchanged.
        assertEquals(Arrays.asList("onAdClicked", "onMetadataEvent[m, null]", "onOverlayOpened", "onOverlayClosed[3]",
                "onOverlayResumed", "onOverlayPaused", "onOverlayStarted", "onOverlayStopped", "onAppEvent[n, d]",
                "onLifecycleEvent"), calls);
        calls.clear();
        // Roles set to null drop their calls without error, so only the app event still reaches
        // the proxy.
        forwarder.setListeners(null, null, null, (AppEventListener) listener, null);
        fireAll(forwarder);
        assertEquals(Arrays.asList("onAppEvent[n, d]"), calls);
    }

    private static void fireAll(ListenerForwarder f) {
        f.onAdClicked();
        f.onMetadataEvent("m", null);
        f.onOverlayOpened();
        f.onOverlayClosed(3);
        f.onOverlayResumed();
        f.onOverlayPaused();
        f.onOverlayStarted();
        f.onOverlayStopped();
        f.onAppEvent("n", "d");
        f.onLifecycleEvent();
    }

    @Test
    public void movieBoxKeepsContentBoundsAndSkipsPastThem() {
        long[] position = {8};
        BoxDataSource source = new BoxDataSource() {
            @Override
            public long position() {
                return position[0];
            }

            @Override
            public void setPosition(long p) {
                position[0] = p;
            }
        };
        MovieBox box = new MovieBox("moov");
        // With the source at 8 and a size of 100, parse records content from 8 to 108 and moves
        // the source to 108, skipping the box body.
        box.parse(source, ByteBuffer.allocate(8), 100, null);
        assertEquals(8, box.contentStart);
        assertEquals(108, box.contentEnd);
        assertEquals(108, position[0]);
        assertSame(source, box.dataSource);
        assertEquals("moov", box.getType());
    }

    /**
     * Public so getMethod can find it; the task receives it as its timing target.
     */
    public static long doubled(long value) {
        return value * 2;
    }

    @Test
    public void reflectiveTimingTaskRecordsWhatTheTargetReturnsForTheStartTime() throws Exception {
        Method target = getClass().getMethod("doubled", long.class);
        SignalRecord record = new SignalRecord();
        // The resolver lambda ignores the class and method names and returns doubled. With a start
        // time of 21 from the supplier, the recorded timing is 42, the value the target returned.
        ReflectiveTimingTask task = new ReflectiveTimingTask((cls, name) -> target, "c", "m", record, 0, 0, () -> 21L);
        task.execute();
        assertEquals(Long.valueOf(42), record.timing);

        SignalRecord untimed = new SignalRecord();
        // Without a start-time supplier nothing is recorded.
        new ReflectiveTimingTask((cls, name) -> target, "c", "m", untimed, 0, 0, null).execute();
        assertNull(untimed.timing);
    }
}
