/*
 * Mutable pair of integer x and y coordinates with public fields.
 */
package com.ixnebex.client;

class IntPoint
{
   IntPoint(int x, int y)
   {
      this.x = x;
      this.y = y;
   }

   public int x;
   public int y;
}
