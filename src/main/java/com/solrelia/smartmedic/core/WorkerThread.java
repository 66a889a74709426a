package com.solrelia.smartmedic.core;

public final class WorkerThread extends Thread
{

   /**
    * Always throws a NullPointerException.
    */
    final int getCode()
   {
         throw null;
   }
}
