package com.ixnebex.message;

/**
 * runnable used for adding message to the view with given title
 **/
class MessageAddTask
implements Runnable
{
   final String title;
   final Message message;
   final MessagesArea area;

   MessageAddTask(MessagesArea area, String title, Message message)
   {
      this.area = area;
      this.title = title;
      this.message = message;
   }

   public void run()
   {
       // create is false, so a message for an unknown title is dropped.
       MessageTab mv = area.getMessageView(title, false);
       if(mv != null)
       {
           mv.addMessage(message);
           // retrieve the view again before selecting it
           mv = area.getMessageView(title, false);

           if(mv.isDetached())
               return;

           if(area.shouldSwitchTabs())
               MessagesArea.getTabPane(area).setSelectedComponent(mv);

           area.setVisible(true);
           area.revalidate();
       }
   }
}
