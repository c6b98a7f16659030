// Stand-in for FML's event bus: register finds @SubscribeEvent methods; post calls those that take the event's type,
// by priority, and tells whether it was cancelled.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus {
    private static final class Listener {
        final Object owner;
        final Method method;
        final EventPriority priority;

        Listener(Object owner, Method method) {
            this.owner = owner;
            this.method = method;
            this.priority = method.getAnnotation(SubscribeEvent.class).priority();
        }
    }

    private final List<Listener> listeners = new ArrayList<Listener>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods())
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes().length == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                listeners.add(new Listener(target, method));
        listeners.sort(Comparator.comparing(listener -> listener.priority));
    }

    public boolean post(Event event) {
        for (Listener listener : new ArrayList<Listener>(listeners)) {
            // Listeners run even after the event is cancelled; FML's bus skips them unless their
            // @SubscribeEvent asks to receive cancelled events.
            if (!listener.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                listener.method.invoke(listener.owner, event);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}
