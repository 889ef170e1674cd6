package com.ixnebex.client;

class Console$1 extends ConsoleWindow {
  final Console this$0;
  
  Console$1(final Console console) {
    super();
    this$0 = console;
  }
  
  /**
   * Showing the window rereads the file and routes output to it; hiding it detaches the output.
   */
  @Override
  public void setVisible(final boolean b) {
    if (b) {
      readFile();
      this$0._output.setUserInterface(this$0._consoleWindow);
    } else {
      this$0._output.setUserInterface(null);
    }
    super.setVisible(b);
  }
}
