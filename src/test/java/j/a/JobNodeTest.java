/*
 * Registers anonymous JobNode subclasses on a v0 through invokeOnCompletion, disposes some of
 * them, and then calls job.w(null). Each node records its name when its invoke runs, so the told
 * list shows which nodes were still called and in what order.
 */
package j.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class JobNodeTest {

  /**
   * Each node appends its own name to the shared told list, so the list shows both which invokes
   * ran and their order.
   */
  private static JobNode<v0> node(v0 job, List<String> told, String name) {
    return new JobNode<v0>(job) {
      @Override
      public void invoke(Throwable cause) {
        told.add(name);
      }
    };
  }

  // README "Libraries": a node that removes itself from its job is no longer told when it ends
  @Test
  public void removedNodeIsNotToldWhenTheJobEnds() {
    v0 job = new v0();
    List<String> told = new ArrayList<>();
    JobNode<v0> first = node(job, told, "first");
    JobNode<v0> second = node(job, told, "second");
    JobNode<v0> third = node(job, told, "third");
    job.invokeOnCompletion(first);
    job.invokeOnCompletion(second);
    job.invokeOnCompletion(third);

    second.dispose();
    // A repeated dispose of the same node must change nothing: the assertion still expects first
    // then third, each exactly once.
    second.dispose();
    job.w(null);

    assertEquals(List.of("first", "third"), told);
  }

  @Test
  public void onlyNodeLeavesTheJobEmpty() {
    v0 job = new v0();
    List<String> told = new ArrayList<>();
    JobNode<v0> only = node(job, told, "only");
    job.invokeOnCompletion(only);

    only.dispose();

    // Disposing the only node must leave t() returning the shared EMPTY_ACTIVE object, compared by
    // identity.
    assertSame(JobSupportKt.EMPTY_ACTIVE, job.t());
    job.w(null);
    assertEquals(List.of(), told);
  }
}
