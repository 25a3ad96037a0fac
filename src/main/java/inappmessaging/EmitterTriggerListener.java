/*
 * Turns programmatic contextual trigger callbacks into Flowable items by passing each trigger name
 * to the wrapped emitter.
 */
package inappmessaging;

import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers;

import io.reactivex.FlowableEmitter;

public final class EmitterTriggerListener implements ProgramaticContextualTriggers.Listener {
  public final FlowableEmitter emitter;

  public EmitterTriggerListener(FlowableEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onEventTrigger(String trigger) {
    // The emitter is a raw type, which makes this call unchecked.
    emitter.onNext(trigger);
  }
}
