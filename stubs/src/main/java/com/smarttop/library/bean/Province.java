// Stand-in for smarttop AddressSelector (com.smarttop.library): the province picked in the address dialog.
package com.smarttop.library.bean;

public class Province {
    public String name;
    /** The address code of the picked node, e.g. "330102". */
    public String code;
}
