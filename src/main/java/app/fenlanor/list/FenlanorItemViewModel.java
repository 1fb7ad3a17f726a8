package app.fenlanor.list;

import app.fleet.model.Fenlanor;

import kotlin.jvm.internal.Intrinsics;

/**
 * equals and hashCode cover all four fields, so the same fenlanor with a different ranking is a
 * different item. ranking and darkMode are mutable, so changing them on an item held in a hash set
 * breaks lookups.
 */
public final class FenlanorItemViewModel {
   public final Fenlanor fenlanor;
   public final String label;
   public Integer ranking;
   public boolean darkMode;

   @Override
   public String toString() {
      return "FenlanorItemViewModel(fenlanor=" + this.fenlanor + ", label=" + this.label + ", ranking=" + this.ranking + ", darkMode=" + this.darkMode + ")";
   }

   @Override
   public int hashCode() {
      // Nulls hash as 0. Each field is folded in with factor 31.
      int result = (this.fenlanor != null ? this.fenlanor.hashCode() : 0) * 31;
      result = (result + (this.label != null ? this.label.hashCode() : 0)) * 31;
      result = (result + (this.ranking != null ? this.ranking.hashCode() : 0)) * 31;
      return result + (this.darkMode ? 1 : 0);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof FenlanorItemViewModel) {
            FenlanorItemViewModel item = (FenlanorItemViewModel)other;
            if (Intrinsics.areEqual(this.fenlanor, item.fenlanor) && Intrinsics.areEqual(this.label, item.label) && Intrinsics.areEqual(this.ranking, item.ranking) && this.darkMode == item.darkMode) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public FenlanorItemViewModel(Fenlanor fenlanor, String label, Integer ranking, boolean darkMode) {
      this.fenlanor = fenlanor;
      this.label = label;
      this.ranking = ranking;
      this.darkMode = darkMode;
   }

   // Mask 4 defaults ranking to null, mask 8 defaults darkMode to false
   public FenlanorItemViewModel(Fenlanor fenlanor, String label, Integer ranking, boolean darkMode, int defaults) {
      // For example, defaults 12 clears both: ranking becomes null and darkMode false. Other bits
      // have no effect here.
      this(fenlanor, label, (defaults & 4) != 0 ? null : ranking, (defaults & 8) != 0 ? false : darkMode);
   }
}
