package room.userinfo.element

//标记接口
interface BackgroundAbility {}
