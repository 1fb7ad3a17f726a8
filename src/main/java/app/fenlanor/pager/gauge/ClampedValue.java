/*
 * Pairs a gauge reading with its maximum and a bounded copy of the reading. Both constructors go
 * through setRange when value and max are both non-null, and otherwise leave every field null.
 */
package app.fenlanor.pager.gauge;

public final class ClampedValue {
   public Float clamped;
   public Float max;
   public Float value;

   // Stores the raw value and a copy kept within [0, max]
   public final void setRange(float value, float max) {
      this.value = value;
      float clamped;
      if (value < 0f) {
         clamped = 0f;
      } else if (value > max) {
         clamped = max;
      } else {
         clamped = value;
      }

      this.clamped = clamped;
      this.max = max;
   }

   public ClampedValue(Float value, Float max) {
      if (value != null && max != null) {
         this.setRange(value, max);
      } else {
         this.clamped = null;
         this.max = null;
      }

   }

   public ClampedValue(Integer value, Integer max) {
      if (value != null && max != null) {
         this.setRange((float)value.intValue(), (float)max.intValue());
      } else {
         this.clamped = null;
         this.max = null;
      }

   }
}
