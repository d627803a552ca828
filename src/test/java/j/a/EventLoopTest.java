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
    g0 loop = new g0();
    List<String> ran = new ArrayList<>();
    loop.c0(false);
    loop.c0(false);
    loop.dispatch(EmptyCoroutineContext.INSTANCE, () -> ran.add("queued"));

    loop.Z(false);
    assertEquals(0, loop._isCompleted);
    assertEquals(List.of(), ran);

    loop.Z(false);
    assertEquals(1, loop._isCompleted);
    assertEquals(List.of("queued"), ran);
    assertEquals(Long.MAX_VALUE, loop.m0());
  }

  @Test
  public void unconfinedUsesCountApartAndAnEmptyQueueCloses() {
    g0 loop = new g0();
    loop.c0(false);
    loop.c0(true);
    assertTrue(loop.d0());

    loop.Z(true);
    assertFalse(loop.d0());
    assertEquals(0, loop._isCompleted);

    loop.Z(false);
    assertEquals(1, loop._isCompleted);
    assertSame(i0.b, loop._queue);
  }
}
