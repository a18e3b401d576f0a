#ifndef _SPBTEMPLATE_H_
#define _SPBTEMPLATE_H_

/* SpbTemplate.h */

/* 对外开放构件函数说明 */

/**
 * 函数功能：
 * [CBase143]
 * [CBase144]|参数名|参数类型|输入输出|
 **/

#endif
