// Stands in for the Firebase Realtime Database @Exclude annotation: a getter left out when a bean
// is written.
package k.f.b.r;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface i {
}
