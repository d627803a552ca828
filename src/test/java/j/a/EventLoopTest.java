/*
 * Drives an EventLoopImplBase directly through incrementUseCount and decrementUseCount and reads
 * its _isCompleted and _queue fields to see when it finishes and what becomes of queued work.
 * Regular and unconfined uses are counted apart, and in both tests the loop completes on the
 * release that drops its last regular use.
 */
package j.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

public class EventLoopTest {

  // README "Libraries": the last user to leave shuts the loop, running what was still queued
  @Test
  public void loopShutsOnlyWhenItsLastUserLeaves() {
    EventLoopImplBase loop = new EventLoopImplBase();
    List<String> ran = new ArrayList<>();
    loop.incrementUseCount(false);
    loop.incrementUseCount(false);
    // Two regular users are registered before this dispatch, so the first release below must leave
    // the task waiting in the queue.
    loop.dispatch(EmptyCoroutineContext.INSTANCE, () -> ran.add("queued"));

    loop.decrementUseCount(false);
    assertEquals(0, loop._isCompleted);
    assertEquals(List.of(), ran);

    loop.decrementUseCount(false);
    assertEquals(1, loop._isCompleted);
    assertEquals(List.of("queued"), ran);
    // After completion processNextEvent answers Long.MAX_VALUE, the value meaning there is no
    // further event to wait for.
    assertEquals(Long.MAX_VALUE, loop.processNextEvent());
  }

  @Test
  public void unconfinedUsesCountApartAndAnEmptyQueueCloses() {
    EventLoopImplBase loop = new EventLoopImplBase();
    loop.incrementUseCount(false);
    loop.incrementUseCount(true);
    assertTrue(loop.isUnconfinedLoopActive());

    loop.decrementUseCount(true);
    assertFalse(loop.isUnconfinedLoopActive());
    assertEquals(0, loop._isCompleted);

    loop.decrementUseCount(false);
    assertEquals(1, loop._isCompleted);
    // Nothing was dispatched, so the closed queue must be the shared CLOSED_EMPTY object, checked
    // by identity.
    assertSame(EventLoopKt.CLOSED_EMPTY, loop._queue);
  }
}
