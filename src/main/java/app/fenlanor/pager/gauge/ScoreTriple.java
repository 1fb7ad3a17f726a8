/*
 * Carries three nullable Float scores, set once in the constructor and read through public final
 * fields.
 */
package app.fenlanor.pager.gauge;

public final class ScoreTriple {
   public final Float first;
   public final Float second;
   public final Float third;

   public ScoreTriple(Float first, Float second, Float third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }
}
