/*
 * Orders VoiceChannels by getMixVolume from loudest to quietest. compare and the other
 * compare-style methods all delegate to compareScores, and compareByScore repeats its logic
 * without the wrapping. The equals variants fall through to Object.equals, so an object equals
 * only itself. Two static script operations push a flag that defaults to true and a scaled rank.
 */
package unnamed;

import java.util.Comparator;

class ScoreComparator implements Comparator
   {
   final SoundEffects owner;

   @Override
   public boolean equals(Object object)
      {
      try
         {
         return super.equals(object);
         }
      catch (RuntimeException runtimeexception)
         {
         throw ExceptionWrapper.wrapException(runtimeexception, "cs.equals(" + ')');
         }
      }

   public int compareObjects(Object obj1, Object obj2)
      {
      return this.compareScores((VoiceChannel) obj1, (VoiceChannel) obj2, -1698138330);
      }

   ScoreComparator(SoundEffects engine)
      {
      this.owner = engine;
      }

   /**
    * Returns 1 when the second channel is louder, so sorting places louder channels first: first
    * 0.2 and second 0.8 give 1. A NaN volume fails both tests and compares equal to anything.
    */
   int compareScores(VoiceChannel first, VoiceChannel second, int dummy)
      {
      try
         {
         // Volumes are read on every comparison, so they must stay fixed during a sort for the
         // order to be consistent.
         float firstVolume = first.getMixVolume((byte) -89);
         float secondVolume = second.getMixVolume((byte) -47);
         if (secondVolume > firstVolume)
            {
            return 1;
            }
         else
            {
            return secondVolume < firstVolume ? -1 : 0;
            }
         }
      catch (RuntimeException runtimeexception)
         {
         throw ExceptionWrapper.wrapException(runtimeexception, "cs.m(" + ')');
         }
      }

   int compareByScore(VoiceChannel floor, VoiceChannel channel)
      {
      float floorVolume = floor.getMixVolume((byte) -21);
      float channelVolume = channel.getMixVolume((byte) -113);
      if (channelVolume > floorVolume)
         {
         return 1;
         }
      else
         {
         return channelVolume < floorVolume ? -1 : 0;
         }
      }

   public int compareScoresLegacy(Object o1, Object o2)
      {
      return compareScores((VoiceChannel) o1, (VoiceChannel) o2, -2116478442);
      }

   public boolean sameReferenceA(Object o)
      {
      return super.equals(o);
      }

   public int compareScoresAlt(Object o1, Object o2)
      {
      return compareScores((VoiceChannel) o1, (VoiceChannel) o2, -2078866011);
      }

   public boolean sameReferenceB(Object o)
      {
      return super.equals(o);
      }

   public boolean sameReferenceC(Object o)
      {
      return super.equals(o);
      }

   @Override
   public int compare(Object o1, Object o2)
      {
      try
         {
         return this.compareScores((VoiceChannel) o1, (VoiceChannel) o2, -1833147525);
         }
      catch (RuntimeException runtimeexception)
         {
         throw ExceptionWrapper.wrapException(runtimeexception, "cs.compare(" + ')');
         }
      }

   public boolean sameReferenceD(Object o)
      {
      return super.equals(o);
      }

   /**
    * Pushes 1 or 0. The value starts true and changes only when scripting is enabled and OPCODE_17
    * returns a non-null Boolean. Any Throwable from the dispatch or the cast is swallowed, leaving
    * true.
    */
   static final void pushOptionalFlag(ScriptState state, int arg)
      {
      try
         {
         boolean bool = true;

         if (client.scriptEnabled)
            {
            try
               {
               Object o = Opcode.OPCODE_17.dispatch(640934393);
               if (o != null) bool = ((Boolean) o).booleanValue();
               }
            catch (Throwable throwable)
               {
               }
            }

         // Grows the int stack and writes the new top element.
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = bool ? 1 : 0;
         }
      catch (RuntimeException runtimeexception)
         {
         throw ExceptionWrapper.wrapException(runtimeexception, "cs.att(" + ')');
         }
      }

   static final void pushPlayerField(ScriptState state, byte dummy)
      {
      try
         {
         // Pushes the target's rank times a constant; a null target throws, rethrown wrapped as
         // cs.aug.
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = state.target.rank * 1249323263;
         }
      catch (RuntimeException runtimeexception)
         {
         throw ExceptionWrapper.wrapException(runtimeexception, "cs.aug(" + ')');
         }
      }

   }
