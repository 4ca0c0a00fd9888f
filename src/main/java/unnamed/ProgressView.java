package unnamed;

/**
 * Progress view driven by the client. Implementations paint through display, render, draw or
 * update and report geometry and completion.
 */
public interface ProgressView {
   void hide(int check);

   int getOffset(int check);

   int getHeight();

   int getPercent();

   int getWidth();

   boolean isAnimating(long time);

   int getY();

   int getX();

   boolean isFinished(long time);

   boolean isReady(long time);

   void update(boolean shouldDraw, int doubleClickTimeout);

   void onTick(byte check);

   void display(boolean shouldDraw);

   void render(boolean shouldDraw);

   void init();

   void flush();

   void draw(boolean shouldDraw);

   int getBarWidth(int check);

   /** How far the view's work is, 0 to 100 (the loader waits for 100); the same figure as getPercent. */
   default int getProgress(int check) {
      return this.getPercent();
   }
}
