package com.ixnebex.message;

/**
 * runnable used for adding message to view with given name, the
 * boolean create is passed on when looking up the view
 **/
class MessageAddWithCreateTask
implements Runnable
{
   final String title;
   final boolean create;
   final Message message;
   final MessagesArea area;

   MessageAddWithCreateTask(
      MessagesArea area,
      String title,
      boolean create,
      Message message)
   {
      this.area = area;
      this.title = title;
      this.create = create;
      this.message = message;
   }

   public void run()
   {
       // With create true, a missing view may be made on lookup; a null result drops the message.
       MessageTab mv = area.getMessageView(title, create);
       if(mv != null)
       {
           mv.addMessage(message);

           // retrieve the view again before selecting it
           mv = area.getMessageView(title, create);

           if(mv.isDetached())
               return;

           if(area.shouldSwitchTabs())
               MessagesArea.getTabPane(area).setSelectedComponent(mv);

           area.setVisible(true);
           area.revalidate();
       } 
   }

}
